/*
 * Represents one player in a lineup, with identity, shirt number, position, role, goals, cards,
 * substitution in/out values, team and an optional action bitmap. Gson fills it from JSON, mapping
 * the key "in" to fieldIn. A secondary constructor builds it from a PlayerLineupDrawable instead.
 * equals treats each null field on the receiver as a wildcard, compareTo sorts by role read as a
 * number, and the parcel methods write and read all nineteen fields in one fixed order, nesting
 * LineupsAction records for cards.
 */
package com.norvevik.besoccer.app.models.lineups

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.norvevik.besoccer.app.app_core.utils.toIntSaveMode
import com.norvevik.besoccer.app.models.GenericItem
import com.google.gson.annotations.SerializedName

class LineupPlayers(
    var type: Int = 0,
    var pos: String? = null,
    var idplayer: String? = null,
    var num: String? = null,
    var nick: String? = null,
    var name: String? = null,
    var last_name: String? = null,
    var role: String? = null,
    var year: String? = null,
    var image: String? = null,
    var goals: Int = 0,
    var own_goals: Int = 0,
    var cards: List<LineupsAction>? = null,
    var player_img: String? = null,
    @SerializedName("in") var fieldIn: String? = null,
    var out: String? = null,
    var team: Int = 0,
    var actionImage: Bitmap? = null,
    var isDisablePlayer: Boolean = false
) : GenericItem(), Comparable<LineupPlayers>, Parcelable {

    /**
     * Copies role, id, dorsal, field position and image, and puts the drawable's name into nick;
     * every other field keeps its default.
     */
    constructor(
        player: PlayerLineupDrawable
    ) : this() {
        this.role = player.role
        this.idplayer = player.id
        this.num = player.dorsal
        this.pos = player.fieldPosition
        this.player_img = player.imagePlayer
        this.nick = player.name
        this.isDisablePlayer = false
    }

    /**
     * Returns the last card, or null when cards is null or empty; with three cards it returns
     * index 2.
     */
    fun getLastCard(): LineupsAction? = if (!cards.isNullOrEmpty() && cards?.size!! > 0) {
        this.cards!![cards?.size!! - 1]
    } else null

    /**
     * Returns the first card, or null when cards is null or empty.
     */
    fun getFirstCard(): LineupsAction? =
        if (!cards.isNullOrEmpty() && cards?.size!! > 0) this.cards!![0] else null


    /**
     * Only idplayer, num, pos, nick, last_name, role and image are checked, and each matches when
     * the receiver's value is null or equal to the other's; name, year, goals, cards and the rest
     * are ignored. Example: a receiver with only idplayer "7" set equals any player whose idplayer
     * is "7". Any object that is not a LineupPlayers gives false.
     */
    override fun equals(item: Any?): Boolean {
        var newUpdate = false
        if (item is LineupPlayers) {
            newUpdate = ((idplayer == null || idplayer == item.idplayer) &&
                    (num == null || num == item.num) &&
                    (pos == null || pos == item.pos) &&
                    (idplayer == null || idplayer == item.idplayer) &&
                    (nick == null || nick == item.nick) &&
                    (last_name == null || last_name == item.last_name) &&
                    (role == null || role == item.role) &&
                    (image == null || image == item.image))
        }
        return newUpdate
    }

    /**
     * Orders by numeric role; a higher role sorts after a lower one and equal roles compare
     * as 0.
     */
    override fun compareTo(other: LineupPlayers): Int {
        return role.toIntSaveMode().compareTo(other.role.toIntSaveMode())
    }

    /**
     * Folds every field into the result with the 31-multiplier scheme; null fields add 0 and the
     * Boolean adds its own hashCode.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (pos?.hashCode() ?: 0)
        result = 31 * result + (idplayer?.hashCode() ?: 0)
        result = 31 * result + (num?.hashCode() ?: 0)
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (last_name?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + goals
        result = 31 * result + own_goals
        result = 31 * result + (cards?.hashCode() ?: 0)
        result = 31 * result + (player_img?.hashCode() ?: 0)
        result = 31 * result + (fieldIn?.hashCode() ?: 0)
        result = 31 * result + (out?.hashCode() ?: 0)
        result = 31 * result + team
        result = 31 * result + (actionImage?.hashCode() ?: 0)
        result = 31 * result + isDisablePlayer.hashCode()
        return result
    }

    /**
     * The order here must match createFromParcel field for field. cards use a flag, a size and
     * then each action, so a null list is restored as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(pos)
        parcel.writeString(idplayer)
        parcel.writeString(num)
        parcel.writeString(nick)
        parcel.writeString(name)
        parcel.writeString(last_name)
        parcel.writeString(role)
        parcel.writeString(year)
        parcel.writeString(image)
        parcel.writeInt(goals)
        parcel.writeInt(own_goals)
        if (cards != null) {
            parcel.writeInt(1)
            parcel.writeInt(cards!!.size)
            this.cards?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(player_img)
        parcel.writeString(fieldIn)
        parcel.writeString(out)
        parcel.writeInt(team)
        // The flag lets a null bitmap read back as null; when it is 1, the bitmap's own parcel
        // data follows.
        if (actionImage != null) {
            parcel.writeInt(1)
            actionImage?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The Boolean is stored as 1 or 0 and read back with a nonzero test.
        parcel.writeInt(if (isDisablePlayer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LineupPlayers> {
        /**
         * Reads back in writeToParcel's order; a mismatch in any position would misplace every
         * field that follows.
         */
        override fun createFromParcel(parcel: Parcel): LineupPlayers {
            val type = parcel.readInt()
            val pos = parcel.readString()
            val idplayer = parcel.readString()
            val num = parcel.readString()
            val nick = parcel.readString()
            val name = parcel.readString()
            val last_name = parcel.readString()
            val role = parcel.readString()
            val year = parcel.readString()
            val image = parcel.readString()
            val goals = parcel.readInt()
            val own_goals = parcel.readInt()
            var cards: ArrayList<LineupsAction>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                cards = ArrayList(size)
                repeat(size) {
                    // Each action reads its two strings from the shared parcel, moving the
                    // position along for the next read.
                    cards.add(LineupsAction.createFromParcel(parcel))
                }
            }
            val player_img = parcel.readString()
            val fieldIn = parcel.readString()
            val out = parcel.readString()
            val team = parcel.readInt()
            var actionImage: Bitmap? = null
            if (parcel.readInt() != 0) {
                actionImage = Bitmap.CREATOR.createFromParcel(parcel)
            }
            val isDisablePlayer = parcel.readInt() != 0

            return LineupPlayers(
                type,
                pos,
                idplayer,
                num,
                nick,
                name,
                last_name,
                role,
                year,
                image,
                goals,
                own_goals,
                cards,
                player_img,
                fieldIn,
                out,
                team,
                actionImage,
                isDisablePlayer
            )
        }

        override fun newArray(size: Int): Array<LineupPlayers?> {
            return arrayOfNulls(size)
        }
    }
}
