/*
 * Stores a category as a Realm object keyed by id, with its name and image held as ValueLang
 * values and its child categories kept as a list of the same type, so a whole tree is saved as
 * linked objects.
 */
package com.galtevik.ezaby.feature.app.category.data.local

import com.galtevik.ezaby.feature.app.category.data.model.ValueLang
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class CategoryDB : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var mId: Int = 0
    var name: ValueLang? = null
    var image: ValueLang? = null
    var subCategory: RealmList<CategoryDB> = realmListOf()
}
