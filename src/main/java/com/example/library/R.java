package com.example.library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int wl_borderColor = 2130969509;
        public static final int wl_borderWidth = 2130969510;
        public static final int wl_process = 2130969511;
        public static final int wl_shape = 2130969512;
        public static final int wl_shapeCorner = 2130969513;
        public static final int wl_text = 2130969514;
        public static final int wl_textBold = 2130969515;
        public static final int wl_textColor = 2130969516;
        public static final int wl_textLocation = 2130969517;
        public static final int wl_textSize = 2130969518;
        public static final int wl_textStrokeColor = 2130969519;
        public static final int wl_textStrokeWidth = 2130969520;
        public static final int wl_textWave = 2130969521;
        public static final int wl_waveAmplitude = 2130969522;
        public static final int wl_waveBackgroundColor = 2130969523;
        public static final int wl_waveColor = 2130969524;
        public static final int wl_waveVelocity = 2130969525;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int WaveLoadingView_wl_borderColor = 0;
        public static final int WaveLoadingView_wl_borderWidth = 1;
        public static final int WaveLoadingView_wl_process = 2;
        public static final int WaveLoadingView_wl_shape = 3;
        public static final int WaveLoadingView_wl_shapeCorner = 4;
        public static final int WaveLoadingView_wl_text = 5;
        public static final int WaveLoadingView_wl_textBold = 6;
        public static final int WaveLoadingView_wl_textColor = 7;
        public static final int WaveLoadingView_wl_textLocation = 8;
        public static final int WaveLoadingView_wl_textSize = 9;
        public static final int WaveLoadingView_wl_textStrokeColor = 10;
        public static final int WaveLoadingView_wl_textStrokeWidth = 11;
        public static final int WaveLoadingView_wl_textWave = 12;
        public static final int WaveLoadingView_wl_waveAmplitude = 13;
        public static final int WaveLoadingView_wl_waveBackgroundColor = 14;
        public static final int WaveLoadingView_wl_waveColor = 15;
        public static final int WaveLoadingView_wl_waveVelocity = 16;
        public static final int[] WaveLoadingView = {attr.wl_borderColor, attr.wl_borderWidth, attr.wl_process, attr.wl_shape, attr.wl_shapeCorner, attr.wl_text, attr.wl_textBold, attr.wl_textColor, attr.wl_textLocation, attr.wl_textSize, attr.wl_textStrokeColor, attr.wl_textStrokeWidth, attr.wl_textWave, attr.wl_waveAmplitude, attr.wl_waveBackgroundColor, attr.wl_waveColor, attr.wl_waveVelocity};

        private styleable() {
        }
    }

    public static final class id {
        public static final int bottom = com.chinamobile.cmccwifi.R.id.bottom;
        public static final int center = com.chinamobile.cmccwifi.R.id.center;
        public static final int circle = com.chinamobile.cmccwifi.R.id.circle;
        public static final int flow = com.chinamobile.cmccwifi.R.id.flow;
        public static final int none = com.chinamobile.cmccwifi.R.id.none;
        public static final int rect = com.chinamobile.cmccwifi.R.id.rect;
        public static final int square = com.chinamobile.cmccwifi.R.id.square;
        public static final int top = com.chinamobile.cmccwifi.R.id.top;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131952103;

        private string() {
        }
    }
}
