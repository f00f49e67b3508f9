/*
 * Holds a named specification group whose list of Specifications each carries its own
 * SpecificationsDetails options, so a product's choices form a three-level tree.
 */
package com.galvotia.view.find.bean;

import java.util.List;

/**
 * 商品规格组。
 */
public class ShoppingMallSpecifications {
    private String name;
    private List<Specifications> specificationsData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Specifications> getSpecificationsData() {
        return specificationsData;
    }

    public void setSpecificationsData(List<Specifications> specificationsData) {
        this.specificationsData = specificationsData;
    }
}
