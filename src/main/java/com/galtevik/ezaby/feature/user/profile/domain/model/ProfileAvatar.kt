/*
 * Lists six profile avatar choices, each holding its drawable resource id in image for display.
 */
package com.galtevik.ezaby.feature.user.profile.domain.model

import com.galtevik.ezaby.R

enum class ProfileAvatar(val image: Int) {
    AV1(R.drawable.ic_profile_av1),
    AV2(R.drawable.ic_profile_av2),
    AV3(R.drawable.ic_profile_av3),
    AV4(R.drawable.ic_profile_av4),
    AV5(R.drawable.ic_profile_av5),
    AV6(R.drawable.ic_profile_av6)

}
