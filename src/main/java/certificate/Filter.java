package certificate;

import sched.SchedConfig;

import java.util.List;

public abstract class Filter {
    public static final SchedConfig DEFAULT_CONFIG;

    static {
        // Built once when the class loads and shared by every subclass.
        SchedConfig schedConfig = new SchedConfig(null, 17);
        DEFAULT_CONFIG = schedConfig;
    }

    public abstract List apply(List list, String str);
}
