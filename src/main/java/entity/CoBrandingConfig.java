package entity;

import java.util.List;

/**
 * The stored co-branding (partner banner) settings: background colours and gradient angle, banner
 * text colour, logo and banner text. The angle is null when the background has no gradient.
 */
public final class CoBrandingConfig {

    public final List<String> colors;

    public final Integer colorAngle;

    public final String textColor;

    public final String logoSvg;

    public final String bannerText;

    public CoBrandingConfig(List<String> colors, Integer colorAngle, String textColor, String logoSvg, String bannerText) {
        this.colors = colors;
        this.colorAngle = colorAngle;
        this.textColor = textColor;
        this.logoSvg = logoSvg;
        this.bannerText = bannerText;
    }
}
