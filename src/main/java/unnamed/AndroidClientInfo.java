/*
 * Immutable value holder for an Android client's device, build, locale and carrier details, all
 * set once by the constructor. equals, hashCode and toString each walk the twelve fields in the
 * same declared order. equals and hashCode call methods on every field, so they throw
 * NullPointerException if any field is null.
 */
package unnamed;

public final class AndroidClientInfo extends AbstractAndroidClientInfo {

    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Stores each argument as given, with no null checks. The parameter order matches the field
     * order used by equals, hashCode and toString.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        else if (o instanceof AbstractAndroidClientInfo) {
            AndroidClientInfo s = (AndroidClientInfo) o;
            // Equality holds only when all twelve fields compare equal by their own equals, so a
            // single differing field, such as country, makes the result false.
            return this.sdkVersion.equals(s.sdkVersion) && this.model.equals(s.model) && this.hardware.equals(s.hardware) && this.device.equals(s.device) && this.product.equals(s.product) && this.osBuild.equals(s.osBuild) && this.manufacturer.equals(s.manufacturer) && this.fingerprint.equals(s.fingerprint) && this.locale.equals(s.locale) && this.country.equals(s.country) && this.mccMnc.equals(s.mccMnc) && this.applicationBuild.equals(s.applicationBuild);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from sdkVersion's hash XORed with 1000003. For each later field it multiplies by
        // 1000003 and XORs in that field's hash, wrapping on int overflow. Field order therefore
        // changes the result, and objects equal above always give equal hashes.
        return (((((((((((sdkVersion.hashCode() ^ 1000003) * 1000003 ^ model.hashCode()) * 1000003 ^ hardware.hashCode()) * 1000003 ^ device.hashCode()) * 1000003 ^ product.hashCode()) * 1000003 ^ osBuild.hashCode()) * 1000003 ^ manufacturer.hashCode()) * 1000003 ^ fingerprint.hashCode()) * 1000003 ^ locale.hashCode()) * 1000003 ^ country.hashCode()) * 1000003 ^ mccMnc.hashCode()) * 1000003 ^ applicationBuild.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds text of the form AndroidClientInfo{sdkVersion=.., model=.., ...}. StringBuilder
        // writes a null field before applicationBuild as the word null.
        sb.append("AndroidClientInfo{");
        sb.append("sdkVersion=");
        sb.append(sdkVersion);
        sb.append(", ");
        sb.append("model=");
        sb.append(model);
        sb.append(", ");
        sb.append("hardware=");
        sb.append(hardware);
        sb.append(", ");
        sb.append("device=");
        sb.append(device);
        sb.append(", ");
        sb.append("product=");
        sb.append(product);
        sb.append(", ");
        sb.append("osBuild=");
        sb.append(osBuild);
        sb.append(", ");
        sb.append("manufacturer=");
        sb.append(manufacturer);
        sb.append(", ");
        sb.append("fingerprint=");
        sb.append(fingerprint);
        sb.append(", ");
        sb.append("locale=");
        sb.append(locale);
        sb.append(", ");
        sb.append("country=");
        sb.append(country);
        sb.append(", ");
        sb.append("mccMnc=");
        sb.append(mccMnc);
        sb.append(", ");
        sb.append("applicationBuild=");
        // The last value and the closing brace are passed to ConfigEditor.appendTail, whose
        // returned string is the result.
        return ConfigEditor.appendTail(sb, applicationBuild, "}");
    }
}
