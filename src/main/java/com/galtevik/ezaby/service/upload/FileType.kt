/*
 * Categories an attachment can be tagged with.
 */
package com.galtevik.ezaby.service.upload

enum class FileType { NATIONAL_ID, CARD_ID, PRESCRIPTION, APPROVAL }
