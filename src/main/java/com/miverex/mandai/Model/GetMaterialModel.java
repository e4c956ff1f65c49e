/*
 * Holds no fields of its own; the nested Material carries one material's values.
 */
package com.miverex.mandai.Model;

/**
 * Gson reply of the material list call; Material is also a row of the local material table.
 */
public class GetMaterialModel {

    /**
     * Has setters but no getters, and no SerializedName annotations, so for Gson the Java field
     * names are the JSON keys and renaming a field changes what is read.
     */
    public static class Material {
        /**
         * All values, charges included, are kept as Strings.
         */
        private String material_id;
        private String material_name;
        private String material_porterage;
        private String material_bharai;
        private String material_weighting;
        private String material_lavi;

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        public void setMaterial_porterage(String material_porterage) {
            this.material_porterage = material_porterage;
        }

        public void setMaterial_bharai(String material_bharai) {
            this.material_bharai = material_bharai;
        }

        public void setMaterial_weighting(String material_weighting) {
            this.material_weighting = material_weighting;
        }

        public void setMaterial_lavi(String material_lavi) {
            this.material_lavi = material_lavi;
        }
    }
}
