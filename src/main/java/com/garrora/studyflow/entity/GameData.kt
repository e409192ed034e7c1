/*
 * Holds a game payload read from JSON through Gson: GameData nests holder classes for the game
 * configuration with its race settings and props, the reward lists, and the exercises with their
 * answer items. Every property is a nullable var that starts as null, so any key missing from the
 * JSON leaves its field null and callers must null-check. getChId is the only logic and reads the
 * first exercise.
 */
package com.garrora.studyflow.entity

import com.google.gson.annotations.SerializedName

class GameData {
    var gameConf: GameConfDTO? = null
    var extra: String? = null
    var rewards: RewardsDTO? = null
    var challengeType: Int? = null
    var challengeRate: Int? = null
    var status: Int? = null
    var exercises: List<ExercisesDTO>? = null

    class GameConfDTO {
        var duration: Int? = null
        var gameSubType: Int? = null
        var gameType: Int? = null
        var limit: Int? = null
        var raceConf: RaceConfDTO? = null
        var gameProp: List<GamePropDTO>? = null

        class RaceConfDTO {
            var optionNum: Int? = null
            var raceType: Int? = null
            /**
             * Gson reads this from the JSON key "SprintsNum" with a capital S. Every other
             * property uses its own name as the key, so renaming one of those changes which key is
             * read.
             */
            @SerializedName("SprintsNum")
            var sprintsNum: Int? = null
            var raceLength: Int? = null
            var limit: Int? = null
            var rewardPropRules: Int? = null
            var pandaSprintsDistance: Int? = null
            var timeEstimation: Int? = null
            var playerSprintsNum: Int? = null
        }

        class GamePropDTO {
            var propId: Int? = null
            var price: Int? = null
            var propType: String? = null
            var propName: String? = null
            var propPic: String? = null
            var propDesc: String? = null
            var fragment: Int? = null
            var isShow: Int? = null
            var isExchange: Int? = null
            /**
             * Because the type is Any, Gson picks the value's type at runtime: a number arrives as
             * Double, an object as a map and a string as String.
             */
            var exchangeId: Any? = null
            var propNum: Int? = null
            var propClassify: Int? = null
            var propClassifyDesc: String? = null
            var attrs: AttrsDTO? = null

            class AttrsDTO {
                var addDistance: Int? = null
            }
        }
    }

    class RewardsDTO {
        var first: List<FirstDTO>? = null
        var repeat: List<RepeatDTO>? = null
        var inGame: List<InGameDTO>? = null
        /**
         * The elements have no declared type, so Gson fills them in the same untyped way as
         * exchangeId.
         */
        var stage: List<*>? = null

        class FirstDTO {
            var num: Int? = null
            var type: Int? = null
            var kind: Int? = null
            var pictureUrl: String? = null
        }

        class RepeatDTO {
            var num: Int? = null
            var kind: Int? = null
            var pictureUrl: String? = null
        }

        class InGameDTO {
            var num: Int? = null
            var kind: Int? = null
            var propId: Int? = null
            var pictureUrl: String? = null
            var weight: Int? = null
        }
    }

    class ExercisesDTO {
        var id: Int? = null
        var subType: Int? = null
        var applicablePage: Int? = null
        var title: String? = null
        var content: String? = null
        var videoMaterials: String? = null
        var audioMaterials: String? = null
        var pictureMaterials: String? = null
        var textMaterials: String? = null
        var items: List<ItemsDTO>? = null

        class ItemsDTO {
            var itemOrder: Int? = null
            var value: String? = null
            var answerFlag: Int? = null
            var videoResource: String? = null
            var audioResource: String? = null
            var textResource: String? = null
            var pictureResource: String? = null
        }
    }

    // Id of the first exercise, or 0 when there is none
    fun getChId():Int{
        // The second check covers a JSON array whose first entry is null, which Gson keeps as a
        // null element.
        if (!exercises.isNullOrEmpty()&&exercises?.get(0)!=null){
            // A first exercise without an id also yields 0, so a caller cannot tell a missing
            // exercise from a missing id.
            return exercises?.get(0)?.id?:0
        }
        return 0
    }

}
