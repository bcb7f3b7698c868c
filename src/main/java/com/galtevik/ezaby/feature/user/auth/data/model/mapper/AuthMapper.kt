/*
 * Converts between Auth and AuthTD in both directions, copying the three token fields unchanged
 * and passing the optional user through UserMapper in the matching direction.
 */
package com.galtevik.ezaby.feature.user.auth.data.model.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.user.auth.data.model.AuthTD
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper
import javax.inject.Inject

class AuthMapper @Inject constructor(
    private val userMapper: UserMapper,
) : DomainMapper<Auth, AuthTD> {

    override fun mapToDomainModel(model: Auth): AuthTD {
        // A null user stays null, and UserMapper is called only when a user is present.
        return AuthTD(model.accessToken, model.refreshToken, model.tokenType,
            model.user?.let { userMapper.mapToDomainModel(it) })
    }

    override fun mapFromDomainModel(domainModel: AuthTD): Auth {
        return Auth(domainModel.accessToken, domainModel.refreshToken, domainModel.tokenType,
            domainModel.user?.let { userMapper.mapFromDomainModel(it) })
    }
}
