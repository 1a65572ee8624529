/*
 * Parcelable record for one runner checkpoint split, with all seven values kept as strings so it
 * can move between Android components. writeToParcel and Creator must keep the same field order,
 * because a parcel holds the strings by position only.
 */
package com.brimeria.marathon2014.virtualrun.response_data.vrtracking.beans.checkpoint

import android.os.Parcel
import android.os.Parcelable

//For Receiving Item from Runner  checkpoints
data class VRRunnerCheckPoint(
        var split: String,       //SNo
        var time: String,      //Time
        var timeOfDay: String,       //Time of the day
        var pace: String,       //Pace(min/km)
        var estimation: String,      //Estimation achieving in next 5k
        var paceInMiles: String,   //Pace(min/Mile)
        var distance: String    //Total Distance Traveled
) : Parcelable {
     override fun describeContents(): Int { return 0 }
     /**
      * Writes the fields in constructor order; createFromParcel reads them back in exactly this
      * order.
      */
     override fun writeToParcel(dest: Parcel, flags: Int) {
          dest.writeString(split)
          dest.writeString(time)
          dest.writeString(timeOfDay)
          dest.writeString(pace)
          dest.writeString(estimation)
          dest.writeString(paceInMiles)
          dest.writeString(distance)
     }
     class Creator : Parcelable.Creator<VRRunnerCheckPoint> {
          override fun createFromParcel(source: Parcel): VRRunnerCheckPoint {
               val split = source.readString()
               val time = source.readString()
               val timeOfDay = source.readString()
               val pace = source.readString()
               val estimation = source.readString()
               val paceInMiles = source.readString()
               val distance = source.readString()

               // Each !! throws if the parcel held a null string; writeToParcel writes only
               // non-null properties, so a parcel from that method always passes.
               return VRRunnerCheckPoint(split!!,
                       time!!,
                       timeOfDay!!,
                       pace!!,estimation!!,paceInMiles!!,distance!!)
          }
          /**
           * Returns an all-null array for the platform to fill.
           */
          override fun newArray(size: Int): Array<VRRunnerCheckPoint?> {
               return arrayOfNulls(size)
          }
     }
     companion object {
          @JvmField val CREATOR: Parcelable.Creator<VRRunnerCheckPoint> = Creator()
     }
}
