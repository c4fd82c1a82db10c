/*
 * Reads the server's status, whether the region has children and the child regions, each into a
 * CityInfo in the order the server lists them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The child regions of one region.
 */
public class CityListResult implements Serializable {
	public StatusResult status;
	public boolean hasCities;
	public ArrayList<CityInfo> cities = new ArrayList<CityInfo>();

	public CityListResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		hasCities = node.getBoolean("hasCities");
		for (NetworkObject item : node.getList("cities")) {
			cities.add(new CityInfo(item));
		}
	}
}
