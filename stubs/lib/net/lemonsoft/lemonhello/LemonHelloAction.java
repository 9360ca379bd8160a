// Stand-in for LemonHello4Android (net.lemonsoft.lemonhello): a dialog button (title, text colour, callback).
package net.lemonsoft.lemonhello;

import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class LemonHelloAction {
    private final String title;
    private final int titleColor;
    private final LemonHelloActionDelegate delegate;

    public LemonHelloAction(String title, int titleColor, LemonHelloActionDelegate delegate) {
        this.title = title;
        this.titleColor = titleColor;
        this.delegate = delegate;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public LemonHelloActionDelegate getDelegate() {
        return delegate;
    }
}
