/*
 * Keeps AddNewAddressActivity's three location labels in step with the LocationsViewModel choices
 * and resets the lower levels when a higher one changes. Index 0 watches the region, 1 the area
 * and 2 the city.
 */
package com.galtevik.view;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galtevik.common.model.Location;
import com.galtevik.elezaby.R;

public final class LocationObserver<T> implements Observer {
   public final int index;
   public final Object owner;

   public LocationObserver(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object value) {
      Location location;
      switch(this.index) {
      case 0: {
         location = (Location) value;
         TextView regionView = (TextView) ((AddNewAddressActivity) this.owner).findViewCached(R.id.region_tv);
         regionView.setText(location.getName());
         break;
      }
      case 1: {
         location = (Location) value;
         TextView areaView = (TextView) ((AddNewAddressActivity) this.owner).findViewCached(R.id.area_tv);
         areaView.setText(location.getName());
         // A new area passes a -1 region placeholder to locationChoice, so a region from the
         // previous area is dropped and saving or opening the map asks for a region again.
         AddNewAddressActivity.requireLocationsViewModel((AddNewAddressActivity) this.owner).locationChoice
                 .i(new Location(((AddNewAddressActivity) this.owner).getString(R.string.select_region), -1, null, null,
                         12, null));
         break;
      }
      case 2: {
         location = (Location) value;
         TextView cityView = (TextView) ((AddNewAddressActivity) this.owner).findViewCached(R.id.city_tv);
         cityView.setText(location.getName());
         // A new city passes a -1 area placeholder to selectedLocation; its area observer then
         // resets the region too.
         AddNewAddressActivity.requireLocationsViewModel((AddNewAddressActivity) this.owner).selectedLocation
                 .i(new Location(((AddNewAddressActivity) this.owner).getString(R.string.select_area), -1, null, null,
                         12, null));
         break;
      }
      default:
         throw null;
      }

   }
}
