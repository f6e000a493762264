package app.settings

import app.exercise.dao.Exercise

class PlanItemAction(val fragment : CustomPlanFragment , val item : Exercise)
