/*
 * Translates users between the domain User and UserDT, which serves as both the Gson payload and
 * the Room row. Avatars go through ProfileAvatarMapper and genders through two private switches.
 * Going to UserDT copies the profile fields and renames phoneCode to code. Coming back fills in a
 * default for verified and picks the image source.
 */
package com.galtevik.ezaby.feature.user.profile.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.user.profile.data.model.GenderTypeDT
import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.galtevik.ezaby.feature.user.profile.domain.model.GenderType
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import javax.inject.Inject

class UserMapper @Inject constructor(
    private val avtarMapper: ProfileAvatarMapper
) : DomainMapper<User, UserDT> {

    /**
     * verified, image and avatarDT are not set here, so the resulting UserDT keeps their null
     * defaults.
     */
    override fun mapToDomainModel(model: User): UserDT {
        return UserDT(
            associationNumber = model.associationNumber,
            birthdate = model.birthdate,
            code = model.phoneCode,
            email = model.email,
            gender = model.gender?.let { mapGender(it) },
            id = model.id,
            name = model.name,
            phone = model.phone,

        )
    }


    /**
     * A null verified becomes false. image takes the mapped avatar when avatarDT is present and
     * falls back to the image string only when avatarDT is absent; for example, avatar "avm2"
     * gives ProfileAvatar.AV2 even if image is also set.
     */
    override fun mapFromDomainModel(domainModel: UserDT): User {
        return User(
            id = domainModel.id,
            phone = domainModel.phone,
            phoneCode = domainModel.code,
            name = domainModel.name,
            email = domainModel.email,
            gender = domainModel.gender?.let { mapGenderDT(it) },
            birthdate = domainModel.birthdate,
            associationNumber = domainModel.associationNumber,
            verified = domainModel.verified ?: false,
            image = domainModel.avatarDT?.let { avtarMapper.mapFromDomainModel(it) } ?: domainModel.image
            )
    }

    /**
     * Gender constants match by name, not by GenderTypeDT.value, and the when has no else branch,
     * so adding a gender requires updating both switches.
     */
    private fun mapGender(it: GenderType): GenderTypeDT {

        return when (it) {
            GenderType.FEMALE -> {
                GenderTypeDT.FEMALE
            }

            GenderType.MALE -> {
                GenderTypeDT.MALE
            }

            GenderType.OTHER -> {
                GenderTypeDT.OTHER
            }
        }

    }

    private fun mapGenderDT(it: GenderTypeDT): GenderType {
        return when (it) {
            GenderTypeDT.FEMALE -> {
                GenderType.FEMALE
            }

            GenderTypeDT.MALE -> {
                GenderType.MALE
            }

            GenderTypeDT.OTHER -> {
                GenderType.OTHER
            }
        }

    }


}
