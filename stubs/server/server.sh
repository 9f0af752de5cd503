#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server/Server.java) that the app reaches through its
# `url_servidor` setting. Usage: bash stubs/server/server.sh start|stop|run
#   start  compiles, runs it in the background (pid in target/server.pid, log in target/server.log,
#          where the OTP codes are written) and waits until the port answers
#   stop   stops the server that `start` left running
#   run    compiles and runs it in the foreground
# SERVER_HOST and SERVER_PORT override 127.0.0.1 and 8765.
set -euo pipefail
cd "$(dirname "$0")/../.."
HOST=${SERVER_HOST:-127.0.0.1}
PORT=${SERVER_PORT:-8765}
GSON=target/server-lib/gson-2.8.9.jar
PID=target/server.pid
LOG=target/server.log

build() {
  if [ ! -f "$GSON" ]; then
    mvn -B -q dependency:copy -Dartifact=com.google.code.gson:gson:2.8.9 -DoutputDirectory=target/server-lib
  fi
  mkdir -p target/server-classes
  javac -nowarn -d target/server-classes -cp "$GSON" stubs/server/*.java
}

serve() {
  exec java -Djava.awt.headless=true -cp "target/server-classes:$GSON" Server "$HOST" "$PORT" stubs/server/data.json
}

answers() {
  (exec 3<>"/dev/tcp/$HOST/$PORT") 2>/dev/null
}

case "${1:-}" in
  start)
    if [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; then
      echo "server already running (pid $(cat "$PID"))"; exit 0
    fi
    build
    serve > "$LOG" 2>&1 &
    echo $! > "$PID"
    for _ in $(seq 1 100); do
      if grep -q escuchando "$LOG" && answers; then echo "server running on http://$HOST:$PORT/ (pid $(cat "$PID"), log $LOG)"; exit 0; fi
      kill -0 "$(cat "$PID")" 2>/dev/null || break
      sleep 0.2
    done
    echo "server did not start; see $LOG" >&2; cat "$LOG" >&2; exit 1 ;;
  stop)
    if [ -f "$PID" ]; then
      kill "$(cat "$PID")" 2>/dev/null || true
      rm -f "$PID"
      echo "server stopped"
    fi ;;
  run)
    build
    serve ;;
  *)
    echo "usage: $0 start|stop|run" >&2; exit 2 ;;
esac
