/*
 * A use case that turns one input into a Flow of outputs.
 */
package com.galtevik.ezaby.core.base

import kotlinx.coroutines.flow.Flow

interface BaseUseCase<Input, Output> {
    fun execute(input: Input): Flow<Output>
}
