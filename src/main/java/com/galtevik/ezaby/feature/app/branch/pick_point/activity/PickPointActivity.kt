/*
 * Hosts the pick-point Compose screen, wrapping it in the app theme and passing it the activity's
 * view model.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.galtevik.ezaby.core.compose.theme.EzabyPharmacyTheme
import com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel
import com.galtevik.ezaby.feature.app.branch.pick_point.ui.PickScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PickPointActivity : Hilt_PickPointActivity() {

    /**
     * Lazily created on first access and retained across configuration changes, so recreated
     * screens share one instance.
     */
    val viewModel: PickPointViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { EzabyPharmacyTheme { PickScreen(viewModel = viewModel) } }
    }

}
