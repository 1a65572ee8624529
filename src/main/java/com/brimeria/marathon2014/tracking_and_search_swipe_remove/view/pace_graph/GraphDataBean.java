/*
 * Carries the pace chart data that GraphUtil builds: chart points and matching kilometre labels
 * such as "10K", one label per point in the same order. It is Parcelable so it can be passed in a
 * Bundle. The parcel constructor reads the points first and then the labels, the same order
 * writeToParcel writes them.
 */
package com.brimeria.marathon2014.tracking_and_search_swipe_remove.view.pace_graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class GraphDataBean implements Parcelable {
    private ArrayList<Entry> entryList;
    private ArrayList<String> splits;

    protected GraphDataBean(Parcel in) {
        entryList = in.createTypedArrayList(Entry.CREATOR);
        splits = in.createStringArrayList();
    }

    public GraphDataBean() {
    }

    public static final Creator<GraphDataBean> CREATOR = new Creator<GraphDataBean>() {
        @Override
        public GraphDataBean createFromParcel(Parcel in) {
            return new GraphDataBean(in);
        }

        @Override
        public GraphDataBean[] newArray(int size) {
            return new GraphDataBean[size];
        }
    };

    public ArrayList<String> getSplits() {
        return splits;
    }

    /**
     * The setters are package-private, so only code in this package fills the bean.
     */
    void setSplits(ArrayList<String> splits) {
        this.splits = splits;
    }

    ArrayList<Entry> getEntryList() {
        return entryList;
    }

    void setEntryList(ArrayList<Entry> entryList) {
        this.entryList = entryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor; otherwise the lists are
        // read back into the wrong fields.
        dest.writeTypedList(entryList);
        dest.writeStringList(splits);
    }
}
