/*
 * Minimal view contract: any view exposes a Context to its presenter.
 */
package com.galvera.module_gzbinstant.gzbcore.chat.view;

import android.content.Context;

public interface IContractView {
    Context getContext();
}
