# Packs src/main/res with aapt into target/resources.ap_ at the numbers R.java gives, and takes out
# androidx.test:monitor's classes, which Maven leaves off the class path, for the tests.
set -e
mkdir -p target/public/values
{
    echo '<resources>'
    sed -n '/.*final class \([a-z]*\) {.*/{s//\1/;h;d};/.*int \([a-z0-9_]*\) = \(0x[0-9a-f]*\);.*/{s//\1 \2/;G;s/\(.*\) \(.*\)\n\(.*\)/    <public type="\3" name="\1" id="\2"\/>/p}' src/main/java/com/anythink/sdk/core/R.java
    echo '</resources>'
} > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/public -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
mkdir -p target/monitor
cd target/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
