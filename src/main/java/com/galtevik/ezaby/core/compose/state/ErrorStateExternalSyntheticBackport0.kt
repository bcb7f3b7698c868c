/*
 * Declares an empty class in the state package, with no members or behaviour.
 */
package com.galtevik.ezaby.core.compose.state

class `ErrorState$$ExternalSyntheticBackport0`
