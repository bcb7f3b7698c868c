/*
 * Holds the route strings for the app's nested navigation graphs in one place, so graph builders
 * and navigate calls compare against the same values.
 */
package com.galtevik.ezaby.core.navigation

object GraphConstant {
    const val CartGraph: String = "cart_graph"
    const val AuthGraph: String = "auth_graph"
    const val HomeGraph: String = "home_graph"
    const val AddressGraph: String = "address_graph"
    const val InsuranceGraph: String = "insurance_graph"
    const val InsuranceGraphList: String = "insurance_graph_list"
    const val PrescriptionGraph: String = "Prescription_Graph"
    const val OrderGraph: String = "order_graph"
    const val ChangeBranchGraph: String = "change_branch_graph"
    const val ProfileGraph: String = "profile_graph"

}
