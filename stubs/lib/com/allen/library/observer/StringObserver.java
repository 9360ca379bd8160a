// Stand-in for AllenCoder RxHttpUtils (com.allen.library): CommonObserver for String answers.
package com.allen.library.observer;

public abstract class StringObserver extends CommonObserver<String> {
}
