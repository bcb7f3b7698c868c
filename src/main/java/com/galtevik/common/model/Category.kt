/*
 * Category maps a Gson record that can nest child categories under subCategory and carry a local
 * selection flag, and it implements Parcelable by hand. writeToParcel writes every field in a
 * fixed order, with nullable ints going through writeNullableInt, then the child count, then each
 * child recursively, then the flag. CREATOR.createFromParcel reads them back in exactly that
 * order, so any added or reordered field must change both methods together or every later read
 * shifts.
 */
package com.galtevik.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category (

        @SerializedName("category_id" ) var categoryId : Int?    = null,
        @SerializedName("color"       ) var color      : String? = null,
        @SerializedName("content"     ) var content    : String? = null,
        @SerializedName("created_at"  ) var createdAt  : String? = null,
        @SerializedName("id"          ) var id         : Int?    = null,
        @SerializedName("image"       ) var image      : String? = null,
        @SerializedName("main_category") var mainCategory : Int? = null,
        @SerializedName("name"        ) var name       : String? = null,
        @SerializedName("short_content") var shortContent: String? = null,
        @SerializedName("slug"        ) var slug       : String? = null,
        @SerializedName("status"      ) var status     : Int?    = null,
        @SerializedName("store_id"    ) var storeId    : Int?    = null,
        @SerializedName("updated_at"  ) var updatedAt  : String? = null,
        @SerializedName("views"       ) var views      : Int?    = null,
        @SerializedName("subCategory" ) var subCategory: MutableList<Category> = mutableListOf(),
        var isselected : Boolean = false



):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence marker followed by the value
        writeNullableInt(parcel, categoryId)
        parcel.writeString(color)
        parcel.writeString(content)
        parcel.writeString(createdAt)
        writeNullableInt(parcel, id)
        parcel.writeString(image)
        writeNullableInt(parcel, mainCategory)
        parcel.writeString(name)
        parcel.writeString(shortContent)
        parcel.writeString(slug)
        writeNullableInt(parcel, status)
        writeNullableInt(parcel, storeId)
        parcel.writeString(updatedAt)
        writeNullableInt(parcel, views)
        // The count goes ahead of the children so the reader knows how many recursive reads to
        // make; an empty list writes just 0.
        parcel.writeInt(subCategory.size)
        for (category in subCategory) {
            // Each child is written inline as a full record, so a tree nested three levels deep
            // recurses three calls deep.
            category.writeToParcel(parcel, 0)
        }
        // The flag is written as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isselected) 1 else 0)
    }

    /**
     * A value of 7 is written as the ints 1 and 7, while null is written as a single 0.
     */
    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // When the marker is nonzero the next int is the value; on 0 nothing more is consumed
            // and the field stays null.
            val categoryId = if (parcel.readInt() != 0) parcel.readInt() else null
            val color = parcel.readString()
            val content = parcel.readString()
            val createdAt = parcel.readString()
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val image = parcel.readString()
            val mainCategory = if (parcel.readInt() != 0) parcel.readInt() else null
            val name = parcel.readString()
            val shortContent = parcel.readString()
            val slug = parcel.readString()
            val status = if (parcel.readInt() != 0) parcel.readInt() else null
            val storeId = if (parcel.readInt() != 0) parcel.readInt() else null
            val updatedAt = parcel.readString()
            val views = if (parcel.readInt() != 0) parcel.readInt() else null
            var size = parcel.readInt()
            val subCategory = ArrayList<Category>(size)
            // Each pass recurses to consume one whole child record, so the children come back in
            // the order they were written.
            while (size != 0) {
                subCategory.add(createFromParcel(parcel))
                size--
            }
            val isselected = parcel.readInt() != 0
            // The arguments are positional and must follow the primary constructor's order.
            return Category(categoryId, color, content, createdAt, id, image, mainCategory, name, shortContent,
                slug, status, storeId, updatedAt, views, subCategory, isselected)
        }

        /**
         * The platform calls this to allocate typed arrays when it unparcels a Category array.
         */
        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }


    }
}
