#!/usr/bin/env bash
# The README's run command: installs what the build needs, starts the backend stand-in
# (stubs/server), boots the app under Robolectric from its launcher (src/test/java/launcher) and
# prints what its first screen shows, then stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
bash stubs/server/server.sh start
trap 'bash stubs/server/server.sh stop' EXIT
mvn -B -q test-compile exec:java
