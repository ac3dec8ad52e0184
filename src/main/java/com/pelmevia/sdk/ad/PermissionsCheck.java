/*
 * Result type for runtime permission handling; NONE is its only constant.
 */
package com.pelmevia.sdk.ad;

/**
 * Runtime权限处理结果
 */
public enum PermissionsCheck {
    NONE
}
