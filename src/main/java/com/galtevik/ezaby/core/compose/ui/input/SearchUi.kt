/*
 * Draws a rounded search field that holds no text of its own: the caller passes the query in as
 * value, and each edit, clear or submit comes back through changeValue as a SearchInputAction.
 * Whether value is empty sets the border color and the hint overlay. It also chooses whether the
 * trailing icon is a plain search icon or a clear button. An optional scan icon opens ScanActivity
 * from the view's context. convertToHeaderAction turns each action into the HeaderAction of the
 * same kind.
 */
package com.galtevik.ezaby.core.compose.ui.input

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.theme.bg_gradient3
import com.galtevik.ezaby.core.compose.theme.disableBorderColor
import com.galtevik.ezaby.core.compose.theme.fontRegular
import com.galtevik.ezaby.core.compose.theme.secondaryColor
import com.galtevik.ezaby.core.compose.theme.typography3Color
import com.galtevik.ezaby.core.compose.ui.header.HeaderAction
import com.galtevik.ezaby.feature.product.scan.ScanActivity

/**
 * Used for both the background and the border, so the fill and the outline share the same 25dp
 * corners.
 */
val shape = RoundedCornerShape(25.dp)

@Composable
fun SearchInput(
    modifier: Modifier = Modifier,
    hint: String = "",
    value: String = "",
    isEnable: Boolean = true,
    showBarCode: Boolean = false,
    changeValue: (action: SearchInputAction) -> Unit,
) {

    // An empty query gets the disabled border and any text gets the accent border; for example, ""
    // gives disableBorderColor and "a" gives secondaryColor.
    val borderColor: Color = if (value.isEmpty()) disableBorderColor else secondaryColor

    // This can be null, which is why it is hidden below with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        modifier
            .background(bg_gradient3, shape)
            .border(1.dp, borderColor, shape)
            .padding(start = 8.dp, top = 3.dp, bottom = 3.dp, end = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Typing only reports QueryTypeChange, so the shown text changes only once the caller
        // passes the new string back as value. weight(1f) gives the field all the width the
        // trailing icons leave free.
        BasicTextField(
            value = value,
            onValueChange = {
                changeValue.invoke(SearchInputAction.QueryTypeChange(it))
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            enabled = isEnable,
            readOnly = false,
            textStyle = TextStyle(fontSize = 14.sp, fontFamily = fontRegular),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            // Any IME action hides the keyboard and submits the current query
            keyboardActions = KeyboardActions {
                keyboardController?.hide()
                // This submits value as it was at the last recomposition, which is the text the
                // field is currently showing.
                changeValue.invoke(SearchInputAction.SubmitQuery(value))
            },
            singleLine = true,
            maxLines = 1,
            decorationBox = {
                Box(
                    modifier = Modifier.padding(8.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The hint is drawn under the inner field only while the query is empty, so it
                    // disappears as soon as the caller sends back any text.
                    if (value.isEmpty()) {
                        Text(
                            hint,
                            modifier = Modifier.fillMaxWidth(),
                            color = typography3Color,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start
                        )
                    }
                    // This draws the actual editable text. Without this call the decoration box
                    // would show no input at all.
                    it()
                }
            }
        )

        if (value.isEmpty()) {
            Image(
                painterResource(R.drawable.ic_search), "searchIcon",
                Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .wrapContentSize()
            )
        } else {
            // Clearing only reports an empty query and does not submit. Once the caller passes ""
            // back, the search icon and the disabled border return.
            Image(
                painterResource(R.drawable.ic_close), "searchIcon",
                Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .wrapContentSize()
                    .clickable {
                        changeValue.invoke(SearchInputAction.QueryTypeChange(""))
                    }
            )
        }

        if (showBarCode) {
            // The context is read here during composition because the clickable lambda below
            // cannot read composition locals.
            val context = LocalView.current.context
            Image(painterResource(R.drawable.ic_scan),
                "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .wrapContentSize()
                    .clickable {
                        context.startActivity(Intent(context, ScanActivity::class.java))
                    }
            )
        }
    }
}


/**
 * Copies the query unchanged into the header action of the matching kind; for example,
 * SubmitQuery("milk") becomes HeaderAction.SubmitQuery("milk").
 */
fun SearchInputAction.convertToHeaderAction(): HeaderAction {
    return when (this) {
        is SearchInputAction.QueryTypeChange ->
            HeaderAction.SearchQuery(this.query)

        is SearchInputAction.SubmitQuery ->
            HeaderAction.SubmitQuery(this.query)
    }
}
