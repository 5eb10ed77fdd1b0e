/*
 * Result contract with typed success, server failure and network failure.
 */
package com.lornenia.ctapp.mx.tab.Interfaces;

public interface Callback<Type> {
    void onResult(Type response);
    void onFail();
    void onFailNetwork();
}
