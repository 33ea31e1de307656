package app.proxy.support;

import androidx.room.Room;

import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import kotlin.jvm.functions.Function0;

/** The app's database initializer (read through RocketDataBase's lazy). */
public final class AppLambdas {
    public static final Function0<RocketDataBase> INSTANCE_INITIALIZER =
            () -> Room.databaseBuilder(RocketApp.instance, RocketDataBase.class, "rocket_data.db").build();

    private AppLambdas() {
    }
}
