#!/bin/bash
# Stand-in for VTK 5's native libraries, which are not to be had here: builds an empty shared
# library for each name given into the folder given first, e.g. vtk-libs.sh target/vtk vtkCommon.
set -e
dir=$1
shift
mkdir -p "$dir"
for name in "$@"; do
	cc -shared -o "$dir/lib$name.so" -x c /dev/null
done
