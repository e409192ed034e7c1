/*
 * Request body carrying only the user id uid.
 */
package unnamed

data class ExploreTeamInfoReq(
    val uid: Int
)
