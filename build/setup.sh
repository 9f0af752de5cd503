#!/usr/bin/env bash
# Installs what the build needs from Debian when it is absent: aapt 1 and the framework resources
# it links against (see pom.xml and build/android-resources.groovy).
set -e
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q aapt android-framework-res
fi
