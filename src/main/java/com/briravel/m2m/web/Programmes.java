/*
 * Models one programme entry with an integer id and the text fields title, start, stop, desc,
 * serie, pg and icon. The same fields serve three uses: Room stores the class as a table keyed by
 * id, Gson fills it from JSON keys of the same names, and Parcelable lets Android pass it between
 * components through CREATOR and writeToParcel.
 */
package com.briravel.m2m.web;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

@Entity
public class Programmes implements Parcelable {

	public Programmes(){}
    /**
     * Fills every text field except icon by suffixing rand, so rand "x" gives title "x_title" and
     * pg "x_pg"; icon stays null.
     */
    public Programmes(int id, String rand){
        this.id = id;
        title  = rand + "_title";
        start  = rand + "_start";
        stop   = rand + "_stop";
        desc   = rand + "_desc";
        serie  = rand + "_serie";
        pg     = rand + "_pg";
    }

	@PrimaryKey
	public int id;

	@SerializedName("title")
	public String title;

	@SerializedName("start")
	public String start;

	@SerializedName("stop")
	public String stop;

	@SerializedName("desc")
	public String desc;

	@SerializedName("serie")
	public String serie;

	@SerializedName("pg")
	public String pg;

    @SerializedName("icon")
    public String icon;

    /**
     * Reads in exactly the order writeToParcel writes, starting with id and ending with icon;
     * reordering either side shifts every later field.
     */
    public Programmes(Parcel in) {
        id = in.readInt();
        title = in.readString();
        start = in.readString();
        stop = in.readString();
        desc = in.readString();
        serie = in.readString();
        pg = in.readString();
        icon = in.readString();
    }

    public static final Creator<Programmes> CREATOR = new Creator<Programmes>() {
        @Override
        public Programmes createFromParcel(Parcel in) {
            return new Programmes(in);
        }

        @Override
        public Programmes[] newArray(int size) {
            return new Programmes[size];
        }
    };

    public String getDesc() {
		return desc;
	}

	public String getStart() {
		return start;
	}

	public String getStop() {
		return stop;
	}

	public String getTitle() {
		return title;
	}

	public String getSerie() {
		return serie;
	}

	public String getPg() {
		return pg;
	}

    @Override
    public String toString() {

        // The text leaves icon out.
        return String.format(Locale.US,"" +
                        "\n\t[id=%d],\n\t[title=%s],\n\t[start=%s],\n\t[stop=%s],\n\t[desc=%s],\n\t[serie=%s],\n\t[pg=%s]",
                  id, title, start, stop, desc, serie, pg);
    }

    @Override
    public int describeContents() { return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(start);
        dest.writeString(stop);
        dest.writeString(desc);
        dest.writeString(serie);
        dest.writeString(pg);
        dest.writeString(icon);
    }
}
