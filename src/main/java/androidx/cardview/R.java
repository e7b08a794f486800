package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = com.bj.rwkc.R.attr.cardBackgroundColor;
        public static final int cardCornerRadius = com.bj.rwkc.R.attr.cardCornerRadius;
        public static final int cardElevation = com.bj.rwkc.R.attr.cardElevation;
        public static final int cardMaxElevation = com.bj.rwkc.R.attr.cardMaxElevation;
        public static final int cardPreventCornerOverlap = com.bj.rwkc.R.attr.cardPreventCornerOverlap;
        public static final int cardUseCompatPadding = com.bj.rwkc.R.attr.cardUseCompatPadding;
        public static final int cardViewStyle = com.bj.rwkc.R.attr.cardViewStyle;
        public static final int contentPadding = com.bj.rwkc.R.attr.contentPadding;
        public static final int contentPaddingBottom = com.bj.rwkc.R.attr.contentPaddingBottom;
        public static final int contentPaddingLeft = com.bj.rwkc.R.attr.contentPaddingLeft;
        public static final int contentPaddingRight = com.bj.rwkc.R.attr.contentPaddingRight;
        public static final int contentPaddingTop = com.bj.rwkc.R.attr.contentPaddingTop;
    }

    public static final class color {
        public static final int cardview_dark_background = com.bj.rwkc.R.color.cardview_dark_background;
        public static final int cardview_light_background = com.bj.rwkc.R.color.cardview_light_background;
        public static final int cardview_shadow_end_color = com.bj.rwkc.R.color.cardview_shadow_end_color;
        public static final int cardview_shadow_start_color = com.bj.rwkc.R.color.cardview_shadow_start_color;
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = com.bj.rwkc.R.dimen.cardview_compat_inset_shadow;
        public static final int cardview_default_elevation = com.bj.rwkc.R.dimen.cardview_default_elevation;
        public static final int cardview_default_radius = com.bj.rwkc.R.dimen.cardview_default_radius;
    }

    public static final class style {
        public static final int Base_CardView = com.bj.rwkc.R.style.Base_CardView;
        public static final int CardView = com.bj.rwkc.R.style.CardView;
        public static final int CardView_Dark = com.bj.rwkc.R.style.CardView_Dark;
        public static final int CardView_Light = com.bj.rwkc.R.style.CardView_Light;
    }

    public static final class styleable {
        public static final int CardView_android_minHeight = com.bj.rwkc.R.styleable.CardView_android_minHeight;
        public static final int CardView_android_minWidth = com.bj.rwkc.R.styleable.CardView_android_minWidth;
        public static final int CardView_cardBackgroundColor = com.bj.rwkc.R.styleable.CardView_cardBackgroundColor;
        public static final int CardView_cardCornerRadius = com.bj.rwkc.R.styleable.CardView_cardCornerRadius;
        public static final int CardView_cardElevation = com.bj.rwkc.R.styleable.CardView_cardElevation;
        public static final int CardView_cardMaxElevation = com.bj.rwkc.R.styleable.CardView_cardMaxElevation;
        public static final int CardView_cardPreventCornerOverlap = com.bj.rwkc.R.styleable.CardView_cardPreventCornerOverlap;
        public static final int CardView_cardUseCompatPadding = com.bj.rwkc.R.styleable.CardView_cardUseCompatPadding;
        public static final int CardView_contentPadding = com.bj.rwkc.R.styleable.CardView_contentPadding;
        public static final int CardView_contentPaddingBottom = com.bj.rwkc.R.styleable.CardView_contentPaddingBottom;
        public static final int CardView_contentPaddingLeft = com.bj.rwkc.R.styleable.CardView_contentPaddingLeft;
        public static final int CardView_contentPaddingRight = com.bj.rwkc.R.styleable.CardView_contentPaddingRight;
        public static final int CardView_contentPaddingTop = com.bj.rwkc.R.styleable.CardView_contentPaddingTop;
        public static final int[] CardView = com.bj.rwkc.R.styleable.CardView;
    }
}
