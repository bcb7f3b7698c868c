/*
 * Immutable snapshot of one attachment's upload state; the upload code emits copies with updated
 * progress and flags instead of mutating it.
 */
package com.galtevik.ezaby.service.upload

import java.io.File
import java.util.Date

data class AttachFile(
    val id: String = Date().time.toString(),
    val type: FileType,
    val name: String = "",
    val url: String? = null,
    val file: File? = null,
    val progress: Float = 0f,
    val isComplete: Boolean = false,
    val isError: Boolean = false,
    val isCancel: Boolean = false,
)
