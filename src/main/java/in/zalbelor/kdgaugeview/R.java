package in.zalbelor.kdgaugeview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int animationTime = 2130968629;
        public static final int dialActiveColor = 2130968921;
        public static final int dialInactiveColor = 2130968922;
        public static final int dialSpeedAlertColor = 2130968923;
        public static final int dialSpeedColor = 2130968924;
        public static final int divisionCircleColor = 2130968937;
        public static final int maxSpeed = 2130969323;
        public static final int minSpeed = 2130969334;
        public static final int speed = 2130969510;
        public static final int speedDialRingInnerPadding = 2130969511;
        public static final int speedDialRingWidth = 2130969512;
        public static final int speedLimitTextColor = 2130969513;
        public static final int speedLimitTextSize = 2130969514;
        public static final int speedTextColor = 2130969515;
        public static final int speedTextSize = 2130969516;
        public static final int speed_limit = 2130969517;
        public static final int subDivisionCircleColor = 2130969546;
        public static final int unitOfMeasurement = 2130969787;
        public static final int unitOfMeasurementTextColor = 2130969788;
        public static final int unitOfMeasurementTextSize = 2130969789;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] kdgaugeview = new int[] {
                2130968629, 2130968921, 2130968922, 2130968923, 2130968924, 2130968937, 2130969323,
                2130969334, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515,
                2130969516, 2130969517, 2130969546, 2130969787, 2130969788, 2130969789
        };

        public static final int kdgaugeview_animationTime = 0;
        public static final int kdgaugeview_dialActiveColor = 1;
        public static final int kdgaugeview_dialInactiveColor = 2;
        public static final int kdgaugeview_dialSpeedAlertColor = 3;
        public static final int kdgaugeview_dialSpeedColor = 4;
        public static final int kdgaugeview_divisionCircleColor = 5;
        public static final int kdgaugeview_maxSpeed = 6;
        public static final int kdgaugeview_minSpeed = 7;
        public static final int kdgaugeview_speed = 8;
        public static final int kdgaugeview_speedDialRingInnerPadding = 9;
        public static final int kdgaugeview_speedDialRingWidth = 10;
        public static final int kdgaugeview_speedLimitTextColor = 11;
        public static final int kdgaugeview_speedLimitTextSize = 12;
        public static final int kdgaugeview_speedTextColor = 13;
        public static final int kdgaugeview_speedTextSize = 14;
        public static final int kdgaugeview_speed_limit = 15;
        public static final int kdgaugeview_subDivisionCircleColor = 16;
        public static final int kdgaugeview_unitOfMeasurement = 17;
        public static final int kdgaugeview_unitOfMeasurementTextColor = 18;
        public static final int kdgaugeview_unitOfMeasurementTextSize = 19;
    }
}
