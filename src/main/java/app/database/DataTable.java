/*
 * Holds one data_table row: a uuid key, a non-null text payload, a times counter and an addTime
 * value. Each is a public mutable field that the DAO and the write adapter read directly.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class DataTable {

    public long uuid;

    public String data;

    public int times;

    public long addTime;


    public DataTable(long uuid, String data){
        Intrinsics.checkNotNullParameter(data, "data");
        this.uuid = uuid;
        this.data = data;
        this.times = 0;
        this.addTime = 0;
    }

    public DataTable(long uuid, String data, int times, long addTime){
        Intrinsics.checkNotNullParameter(data, "data");
        this.uuid = uuid;
        this.data = data;
        this.times = times;
        this.addTime = addTime;
    }
}
