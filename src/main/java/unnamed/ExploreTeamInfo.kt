/*
 * Team id and member count, defaulting to an empty string and zero.
 */
package unnamed

data class ExploreTeamInfo(
    val team_id: String = "",
    val team_member_count: Int = 0
)
