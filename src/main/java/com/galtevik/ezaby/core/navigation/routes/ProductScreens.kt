/*
 * Holds the route templates for the product screens. Each builder fills only the named
 * {placeholder} tokens with String.replace and leaves every other token literally in the returned
 * string.
 */
package com.galtevik.ezaby.core.navigation.routes

sealed class ProductScreens(val route: String) {
    object ProductScreen : ProductScreens(
        route = "product_details?id={id}&code={code}"
    ) {
        /**
         * For example, buildRoute(5) returns product_details?id=5&code={code}, where the code
         * token is left in place.
         */
        fun buildRoute(id: Int): String = route.replace("{id}", id.toString())

        fun buildRoute(code: String): String = route.replace("{code}", code)
    }

    object ProductListScreen : ProductScreens(
        route = "products_list?title={title}&cId={cId}&bId={bId}&sId={sId}&secId={secId}&searchQuery={searchQuery}"
    ) {

        /**
         * For example, buildCategoryRoute(7, "Skin") gives
         * products_list?title=Skin&cId=7&bId={bId}&sId={sId}&secId={secId}&searchQuery={searchQuery}.
         */
        fun buildCategoryRoute(id: Int, title: String): String = route
            .replace("{cId}", id.toString())
            .replace("{title}", title)

        fun buildBrandRoute(id: Int, title: String): String = route
            .replace("{bId}", id.toString())
            .replace("{title}", title)

        fun buildSliderRoute(id: Int, title: String): String = route
            .replace("{sId}", id.toString())
            .replace("{title}", title)

        fun buildSectionRoute(id: Int, title: String): String = route
            .replace("{secId}", id.toString())
            .replace("{title}", title)

        /**
         * The one query string fills both the searchQuery and title tokens.
         */
        fun buildSearchRoute(query: String): String = route
            .replace("{searchQuery}", query)
            .replace("{title}", query)
    }

    object AllBrandScreen : ProductScreens(
        route = "all_brands"
    )
}
