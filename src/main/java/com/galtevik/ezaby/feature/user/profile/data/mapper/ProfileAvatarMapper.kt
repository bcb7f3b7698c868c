/*
 * Converts profile avatars one to one between the domain enum and the serialized ProfileAvatarDT
 * in both directions, and UserMapper uses it for the avatar field. mapToDomainModel produces the
 * DT constant and mapFromDomainModel produces the domain constant.
 */
package com.galtevik.ezaby.feature.user.profile.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.user.profile.data.model.ProfileAvatarDT
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileAvatar
import javax.inject.Inject

class ProfileAvatarMapper @Inject constructor(

    ) : DomainMapper<ProfileAvatar, ProfileAvatarDT> {


    /**
     * Each when has no else branch, so it compiles only while it lists every constant, and adding
     * an avatar means extending both methods. Constants pair by name; for example, AV4 maps to
     * AV4, which Gson reads from "avf1".
     */
    override fun mapToDomainModel(model: ProfileAvatar): ProfileAvatarDT {
        return when (model) {
            ProfileAvatar.AV1 -> ProfileAvatarDT.AV1
            ProfileAvatar.AV2 -> ProfileAvatarDT.AV2
            ProfileAvatar.AV3 -> ProfileAvatarDT.AV3
            ProfileAvatar.AV4 -> ProfileAvatarDT.AV4
            ProfileAvatar.AV5 -> ProfileAvatarDT.AV5
            ProfileAvatar.AV6 -> ProfileAvatarDT.AV6
        }
    }

    override fun mapFromDomainModel(domainModel: ProfileAvatarDT): ProfileAvatar {
        return when (domainModel) {
            ProfileAvatarDT.AV1 -> ProfileAvatar.AV1
            ProfileAvatarDT.AV2 -> ProfileAvatar.AV2
            ProfileAvatarDT.AV3 -> ProfileAvatar.AV3
            ProfileAvatarDT.AV4 -> ProfileAvatar.AV4
            ProfileAvatarDT.AV5 -> ProfileAvatar.AV5
            ProfileAvatarDT.AV6 -> ProfileAvatar.AV6
        }
    }


}
