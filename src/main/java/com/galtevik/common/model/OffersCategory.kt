/*
 * Pairs an offer category id and count with a selection flag and name.
 */
package com.galtevik.common.model

data class OffersCategory(val category_id:Int,val count:Int,var isSelected:Boolean=false,var name:String?=null)
