/*
 * Carries a set of text, pricing and language fields as one mutable object that Android can pass
 * between components through a Parcel. writeToParcel flattens the eighteen properties in a fixed
 * order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order. Text properties may be null, while the two Ints and the Double default to zero. The
 * no-argument and full-argument constructors build an instance without a Parcel.
 */
package com.briravel.m2m.web

import android.os.Parcel
import android.os.Parcelable

class Info : Parcelable
{
    var name                          : String? = null
    var href                          : String? = null
    var image                         : String? = null
    var image_large                   : String? = null
    var description                   : String? = null
    var programid                     : String? = null
    // Zero until a constructor or Parcel sets it; as a plain Int it can never be null.
    var stream_quality_id             : Int     = 0
    var promourl                      : String? = null
    var promo_video_url               : String? = null
    // Written with writeDouble and read with readDouble, so the exact value, fractions included,
    // survives the round trip.
    var price                         : Double  = 0.0
    var currencyId                    : Int     = 0
    var currency_code                 : String? = null
    var currency_name                 : String? = null
    var symbol_native                 : String? = null
    var language_name                 : String? = null
    var language_native_name          : String? = null
    var subtitle_language_name        : String? = null
    var subtitle_language_native_name : String? = null

    // Must read in exactly the order writeToParcel writes. A Parcel stores no field names, so
    // swapping two readString calls would silently exchange their values. Moving a readInt or
    // readDouble would misalign every field after it.
    constructor(parcel: Parcel) {
        name = parcel.readString()
        href = parcel.readString()
        image = parcel.readString()
        image_large = parcel.readString()
        description = parcel.readString()
        programid = parcel.readString()
        // Sits between strings at the same position as writeInt in writeToParcel.
        stream_quality_id = parcel.readInt()
        promourl = parcel.readString()
        promo_video_url = parcel.readString()
        price = parcel.readDouble()
        currencyId = parcel.readInt()
        currency_code = parcel.readString()
        currency_name = parcel.readString()
        symbol_native = parcel.readString()
        language_name = parcel.readString()
        language_native_name = parcel.readString()
        subtitle_language_name = parcel.readString()
        subtitle_language_native_name = parcel.readString()
    }

    // Leaves every property at its declared default: null text, 0 for both Ints and 0.0 for price.
    constructor()

    // Takes null for a text field that is absent, as Converters reads one back.
    constructor(name                          : String?,
                href                          : String?,
                image                         : String?,
                image_large                   : String?,
                description                   : String?,
                programid                     : String?,
                stream_quality_id             : Int,
                promourl                      : String?,
                promo_video_url               : String?,
                price                         : Double,
                currencyId                    : Int,
                currencyCode                  : String?,
                currencyName                  : String?,
                symbol_native                 : String?,
                language_name                 : String?,
                language_native_name          : String?,
                subtitle_language_name        : String?,
                subtitle_language_native_name : String?) {
        this.name = name
        this.href = href
        this.image = image
        this.image_large = image_large
        this.description = description
        this.programid = programid
        this.stream_quality_id = stream_quality_id
        this.promourl = promourl
        this.promo_video_url = promo_video_url
        this.price = price
        this.currencyId = currencyId
        // These two parameters are named in camel case, unlike their properties, so the
        // assignments need no this. prefix.
        currency_code = currencyCode
        currency_name = currencyName
        this.symbol_native = symbol_native
        this.language_name = language_name
        this.language_native_name = language_native_name
        this.subtitle_language_name = subtitle_language_name
        this.subtitle_language_native_name = subtitle_language_native_name
    }

    // flags goes unused and every property is written unconditionally. writeString accepts null,
    // and readString gives it back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(href)
        parcel.writeString(image)
        parcel.writeString(image_large)
        parcel.writeString(description)
        parcel.writeString(programid)
        parcel.writeInt(stream_quality_id)
        parcel.writeString(promourl)
        parcel.writeString(promo_video_url)
        parcel.writeDouble(price)
        parcel.writeInt(currencyId)
        parcel.writeString(currency_code)
        parcel.writeString(currency_name)
        parcel.writeString(symbol_native)
        parcel.writeString(language_name)
        parcel.writeString(language_native_name)
        parcel.writeString(subtitle_language_name)
        parcel.writeString(subtitle_language_native_name)
    }

    // Zero tells Android the flattened content holds no file descriptors; only strings, Ints and a
    // Double are written here.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static CREATOR to rebuild Parcelable objects, and naming the companion
    // object CREATOR supplies it.
    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill when it
         * reads an array of Info.
         */
        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }
}
