/*
 * Describes an attached file with a title and a numeric type.
 */
package com.galtevik.common.model

import java.io.File
import java.util.UUID

/**
 * Each instance gets a fresh random UUID id unless one is passed, and type defaults to 1.
 */
data class Attach(
    var title: String? = null,
    var type: Int = 1,
    var file: File? = null,
    var id: String = UUID.randomUUID().toString()
)
