/*
 * Holds the fields of an alert read from URI query parameters and passes them between Android
 * components as a Parcelable. The secondary constructor reads a key-to-values map. The equals and
 * hashCode pair compares all nine fields by value. writeToParcel and CREATOR must write and read
 * the same fields in the same order.
 */
package com.meltemex.dergilik.actions.local

import android.os.Parcel
import android.os.Parcelable

class AlertModel(
    val title: String?,
    val message: String?,
    val alertType: AlertType?,
    val buttonTitles: ArrayList<String>?,
    val buttonActions: ArrayList<String>?,
    val buttonType: ArrayList<String>?,
    val image: String?,
    val buttonBackground: String?,
    val topColor: String?
) : Parcelable {
    /**
     * Single-valued keys keep only their first value, while the three button keys keep the whole
     * list, so titles, actions and types line up by index. An absent alertType becomes the empty
     * string and so parses to none.
     */
    constructor(queryMap: Map<String, ArrayList<String>>) : this(
        queryMap.firstValue("title"),
        queryMap.firstValue("message"),
        AlertType.parse(queryMap["alertType"]?.get(0).orEmpty()),
        queryMap["button.titles"],
        queryMap["button.actions"],
        queryMap["button.type"],
        queryMap.firstValue("image"),
        queryMap.firstValue("buttonBackground"),
        queryMap.firstValue("topColor")
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertModel) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (alertType != other.alertType) return false
        if (buttonTitles != other.buttonTitles) return false
        if (buttonActions != other.buttonActions) return false
        if (buttonType != other.buttonType) return false
        if (image != other.image) return false
        if (buttonBackground != other.buttonBackground) return false
        if (topColor != other.topColor) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, and a null field adds 0; for a model whose
     * fields are all null the result is 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (alertType?.hashCode() ?: 0)
        result = 31 * result + (buttonTitles?.hashCode() ?: 0)
        result = 31 * result + (buttonActions?.hashCode() ?: 0)
        result = 31 * result + (buttonType?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (buttonBackground?.hashCode() ?: 0)
        result = 31 * result + (topColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AlertModel(title=$title, message=$message, alertType=$alertType, buttonTitles=$buttonTitles, " +
            "buttonActions=$buttonActions, buttonType=$buttonType, image=$image, " +
            "buttonBackground=$buttonBackground, topColor=$topColor)"

    /**
     * Writes fields in the order createFromParcel reads them; changing one side alone misaligns
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        // A 1 or 0 flag comes before the type's name, so a null type round-trips as null.
        alertType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        parcel.writeStringList(buttonTitles)
        parcel.writeStringList(buttonActions)
        parcel.writeStringList(buttonType)
        parcel.writeString(image)
        parcel.writeString(buttonBackground)
        parcel.writeString(topColor)
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        /**
         * Throws IndexOutOfBoundsException if the key maps to an empty list.
         */
        private fun Map<String, ArrayList<String>>.firstValue(key: String): String? =
            this[key]?.get(0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertModel> {
            override fun createFromParcel(parcel: Parcel) = AlertModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { alertTypePresent ->
                    if (alertTypePresent == 0) null
                    else AlertType.valueOf(parcel.readString()!!)
                },
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AlertModel?> = arrayOfNulls(size)
        }
    }
}
