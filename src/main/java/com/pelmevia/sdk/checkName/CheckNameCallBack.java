/*
 * Receives the verdict of a name check; true means a listed word was found in the name.
 */
package com.pelmevia.sdk.checkName;

/**
 * 名称检测结果
 */
public interface CheckNameCallBack {

    void checkNameResult(boolean isSensitive);
}
