/*
 * Outcome of a permission check: granted, or permanently denied.
 */
package com.galtevik.ezaby.core.utils.extention

enum class PermissionStatus {
    GRANTED,
    PERMANENTLY_DENIED
}
