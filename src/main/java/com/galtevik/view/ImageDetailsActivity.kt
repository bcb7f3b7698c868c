/*
 * Shows one product's image and titles the screen with the product's name. The product arrives as
 * a JSON string in the "product" intent extra, and Gson decodes it into Product. Its image value
 * is appended to a fixed base URL and loaded by Glide into photo_view. The placeholder drawable
 * shows both while loading and on failure. The toolbar's navigation button and the system back
 * both end with the slide-down transition.
 */
package com.galtevik.view

import android.os.Bundle
import android.transition.Explode
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.galtevik.common.model.Product
import com.galtevik.elezaby.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import core.app.common.utils.GlideRequests
import kotlinx.android.synthetic.main.activity_image_details.*

class ImageDetailsActivity : AppCompatActivity() {

    // Assigned only in onCreate, from the decoded intent extra.
    lateinit var product :Product
    lateinit var toolbar: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set enter and exit transitions
        val explode = Explode()
        explode.duration = 1000
        window.enterTransition = explode
        window.exitTransition = explode
        setContentView(R.layout.activity_image_details)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
                finish()
            }
        })
        // Set up ActionBar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_black))
        val gson = Gson()
        // The extra must hold JSON for a Product; its image becomes the path after the base URL
        // and its name becomes the title.
        product = gson.fromJson(intent?.getStringExtra("product"), Product::class.java)
        (Glide.with(this) as GlideRequests).load("http://admin.pharmacy.example/files/" + product.image)
            .placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
            .into(photo_view)
        title = product.name
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }
}
