/*
 * Holds left and right labels, title, timer, ticker text and progress, speed, color and total
 * duration, and flattens them into an Android Parcel and back. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must walk the fields in the same order. WearDataCreator
 * calls that constructor when Android rebuilds the object. Numeric fields are boxed, so any of
 * them may be null.
 */
package evvevo.me.shared;

import android.os.Parcel;
import android.os.Parcelable;

public class WearData implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild parcelled WearData objects.
     */
    public static final Creator<WearData> CREATOR = new WearDataCreator();
    private String left;
    private String right;
    private String tickerValue;
    private Integer tickerProgress;
    private Float speed;
    private String title;
    private Integer timer;
    private Integer color;
    private Integer totalDuration;

    public WearData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping the first two reads,
     * for example, would put the right label into left. readValue returns null for a value written
     * as null, which the Integer and Float casts pass through.
     */
    WearData(Parcel in) {
        left = in.readString();
        right = in.readString();
        title = in.readString();
        timer = (Integer) in.readValue(Integer.class.getClassLoader());
        tickerProgress = (Integer) in.readValue(Integer.class.getClassLoader());
        tickerValue = in.readString();
        color = (Integer) in.readValue(Integer.class.getClassLoader());
        totalDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        speed = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public Integer getColor() {
        return color;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public Float getSpeed() {
        return speed;
    }

    public Integer getTickerProgress() {
        return tickerProgress;
    }

    public String getTickerValue() {
        return tickerValue;
    }

    public Integer getTimer() {
        return timer;
    }

    public String getTitle() {
        return title;
    }
    
    public Integer getTotalDuration() {
        return totalDuration;
    }
    
    public void setColor(Integer color) {
        this.color = color;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public void setTickerProgress(Integer tickerProgress) {
        this.tickerProgress = tickerProgress;
    }

    public void setTickerValue(String tickerValue) {
        this.tickerValue = tickerValue;
    }

    public void setTimer(Integer timer) {
        this.timer = timer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public String toString() {
        // Prints only the six text and progress fields, leaving out color, totalDuration and
        // speed.
        return "WearData{" +
                "left='" + left + '\'' +
                ", right='" + right + '\'' +
                ", title='" + title + '\'' +
                ", timer=" + timer +
                ", tickerProgress=" + tickerProgress +
                ", tickerValue='" + tickerValue + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: left, right, title, timer, tickerProgress, tickerValue,
        // color, totalDuration, speed.
        dest.writeString(left);
        dest.writeString(right);
        dest.writeString(title);
        // writeValue records a type tag before each boxed number, so a null timer, progress,
        // color, duration or speed survives the round trip and comes back as null.
        dest.writeValue(timer);
        dest.writeValue(tickerProgress);
        dest.writeString(tickerValue);
        dest.writeValue(color);
        dest.writeValue(totalDuration);
        dest.writeValue(speed);
    }
}
