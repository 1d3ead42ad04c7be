/*
 * Plain holder pairing a tile's world x and z centre with its name.
 */
package net.pritanor.maptoimage;

class MapImageLocations {

    public int x;
    public int z;
    public String filename;

    public MapImageLocations(int x, int z, String name) {
        this.x = x;
        this.z = z;
        this.filename = name;
    }
}
