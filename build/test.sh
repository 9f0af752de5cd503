#!/usr/bin/env bash
# The README's test command: installs what the build needs, starts the backend stand-in
# (stubs/server), builds and runs the tests, and stops the stand-in again.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
bash stubs/server/server.sh start
trap 'bash stubs/server/server.sh stop' EXIT
mvn -B test "$@"
