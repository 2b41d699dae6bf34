#!/usr/bin/env bash
# The MIDlet in MicroEmulator under Xvfb (needs xvfb xdotool imagemagick).
#   scripts/emulator.sh start [run.sh args]  (env of run.sh: JAD, SNAPSHOT, JAVA_OPTS, MIDLET)
#   scripts/emulator.sh shot out.png [full]  device screen 176x220 (full: whole emulator window)
#   scripts/emulator.sh key Up 5 F1 ...      xdotool key names, see below
#   scripts/emulator.sh click X Y | drag X1 Y1 X2 Y2   (device-screen coordinates)
#   scripts/emulator.sh dismiss   closes emulator dialogs (platformRequest shows a modal "Info" one)
#   scripts/emulator.sh stop
# Keys: Up Down Left Right (-1 -2 -3 -4), Return = select/FIRE (-5), F1 = left soft (-6),
# F2 = right soft (-7), 0..9 = number keys (48..57).
cd "$(dirname "$0")/.." || exit 1
export DISPLAY=${EMU_DISPLAY:-:99}
D=/tmp/emulator${DISPLAY#:}; mkdir -p "$D"
win() { xdotool search --onlyvisible --name '^MicroEmulator$' 2>/dev/null | head -1; }
origin() { eval "$(xdotool getwindowgeometry --shell "$(win)")"; X0=$((X + 26)); Y0=$((Y + 65)); }
focus() { origin; xdotool mousemove $((X0 + 87)) $((Y0 - 31)) click 1; }  # click on the skin's top edge
case "$1" in
start) shift
  if ! { [ -f "$D/xvfb.pid" ] && kill -0 "$(cat "$D/xvfb.pid")" 2>/dev/null; }; then
    Xvfb "$DISPLAY" -screen 0 800x600x24 >"$D/xvfb.log" 2>&1 & echo $! >"$D/xvfb.pid"; sleep 1
  fi
  ./run.sh "$@" >"$D/emu.log" 2>&1 & echo $! >"$D/emu.pid"
  for _ in $(seq 120); do [ -n "$(win)" ] && break; sleep 1; done
  [ -n "$(win)" ] || { echo "no emulator window, see $D/emu.log"; exit 1; }
  sleep 2; focus; echo "started; log: $D/emu.log" ;;
shot) origin
  if [ "$3" = full ]; then g=226x507+$X+$Y; else g=176x220+$X0+$Y0; fi
  import -window root png:- | /usr/bin/convert - -crop "$g" +repage "$2" ;;
key) shift; focus; for k in "$@"; do xdotool key "$k"; sleep 0.15; done ;;
click) origin; xdotool mousemove $((X0 + $2)) $((Y0 + $3)) click 1 ;;
drag) origin; xdotool mousemove $((X0 + $2)) $((Y0 + $3)) mousedown 1 \
  mousemove $((X0 + ($2 + $4) / 2)) $((Y0 + ($3 + $5) / 2)) mousemove $((X0 + $4)) $((Y0 + $5)) mouseup 1 ;;
dismiss) for w in $(xdotool search --onlyvisible --name '^(Info|Warning|Error)$'); do
  eval "$(xdotool getwindowgeometry --shell "$w")"; xdotool mousemove $((X + 10)) $((Y + 10)) click 1 key space; done ;;
stop) for p in emu xvfb; do [ -f "$D/$p.pid" ] && kill "$(cat "$D/$p.pid")" 2>/dev/null; rm -f "$D/$p.pid"; done ;;
*) sed -n 2,10p "$0"; exit 2 ;;
esac
